package es.fenvevan.flashlightpro;

public final class R {
  public static final class attr {
    public static final int adSize=0x7f010000;
    public static final int adSizes=0x7f010001;
    public static final int adUnitId=0x7f010002;
    public static final int buttonSize=0x7f010006;
    public static final int circleCrop=0x7f010005;
    public static final int colorScheme=0x7f010007;
    public static final int imageAspectRatio=0x7f010004;
    public static final int imageAspectRatioAdjust=0x7f010003;
    public static final int scopeUris=0x7f010008;
  }
  public static final class color {
    public static final int colorAccent=0x7f080000;
    public static final int colorPrimary=0x7f080001;
    public static final int colorPrimaryDark=0x7f080002;
    public static final int common_google_signin_btn_text_dark=0x7f08000c;
    public static final int common_google_signin_btn_text_dark_default=0x7f080003;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f080004;
    public static final int common_google_signin_btn_text_dark_focused=0x7f080005;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f080006;
    public static final int common_google_signin_btn_text_light=0x7f08000d;
    public static final int common_google_signin_btn_text_light_default=0x7f080007;
    public static final int common_google_signin_btn_text_light_disabled=0x7f080008;
    public static final int common_google_signin_btn_text_light_focused=0x7f080009;
    public static final int common_google_signin_btn_text_light_pressed=0x7f08000a;
    public static final int white=0x7f08000b;
  }
  public static final class drawable {
    public static final int background=0x7f020000;
    public static final int boton_encendido_focus=0x7f020001;
    public static final int boton_encendido_normal=0x7f020002;
    public static final int boton_encendido_press=0x7f020003;
    public static final int boton_pulsador_normal=0x7f020004;
    public static final int boton_pulsador_press=0x7f020005;
    public static final int common_full_open_on_phone=0x7f020006;
    public static final int common_google_signin_btn_icon_dark=0x7f020007;
    public static final int common_google_signin_btn_icon_dark_disabled=0x7f020008;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f020009;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f02000a;
    public static final int common_google_signin_btn_icon_dark_pressed=0x7f02000b;
    public static final int common_google_signin_btn_icon_light=0x7f02000c;
    public static final int common_google_signin_btn_icon_light_disabled=0x7f02000d;
    public static final int common_google_signin_btn_icon_light_focused=0x7f02000e;
    public static final int common_google_signin_btn_icon_light_normal=0x7f02000f;
    public static final int common_google_signin_btn_icon_light_pressed=0x7f020010;
    public static final int common_google_signin_btn_text_dark=0x7f020011;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f020012;
    public static final int common_google_signin_btn_text_dark_focused=0x7f020013;
    public static final int common_google_signin_btn_text_dark_normal=0x7f020014;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f020015;
    public static final int common_google_signin_btn_text_light=0x7f020016;
    public static final int common_google_signin_btn_text_light_disabled=0x7f020017;
    public static final int common_google_signin_btn_text_light_focused=0x7f020018;
    public static final int common_google_signin_btn_text_light_normal=0x7f020019;
    public static final int common_google_signin_btn_text_light_pressed=0x7f02001a;
    public static final int ic_launcher=0x7f02001b;
    public static final int image_button_encendido=0x7f02001c;
    public static final int image_button_pulsador=0x7f02001d;
  }
  public static final class id {
    public static final int adView_main=0x7f0a000c;
    public static final int adView_white=0x7f0a000d;
    public static final int adjust_height=0x7f0a0000;
    public static final int adjust_width=0x7f0a0001;
    public static final int auto=0x7f0a0006;
    public static final int botonEncendido=0x7f0a000a;
    public static final int botonPulsador=0x7f0a000b;
    public static final int dark=0x7f0a0007;
    public static final int ibFlashlight=0x7f0a0009;
    public static final int icon_only=0x7f0a0003;
    public static final int light=0x7f0a0008;
    public static final int none=0x7f0a0002;
    public static final int standard=0x7f0a0004;
    public static final int wide=0x7f0a0005;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f090000;
  }
  public static final class layout {
    public static final int button_widget=0x7f030000;
    public static final int main_linterna=0x7f030001;
    public static final int white_screen=0x7f030002;
  }
  public static final class raw {
    public static final int gtm_analytics=0x7f050000;
  }
  public static final class string {
    public static final int accept=0x7f060000;
    public static final int app_name=0x7f06001b;
    /** <p>Text on a button in a dialog prompting to enable Google Play Services.
     */
    public static final int common_google_play_services_enable_button=0x7f060001;
    /** <p>Text in a dialog to ask the user to enable Google Play services.
     */
    public static final int common_google_play_services_enable_text=0x7f060002;
    /** <p>Title of a dialog to ask the user to enable Google Play services.
     */
    public static final int common_google_play_services_enable_title=0x7f060003;
    /** <p>Text on a button in a dialog prompting to install Google Play Services.
     */
    public static final int common_google_play_services_install_button=0x7f060004;
    /** <p>Text in a dialog prompting to install Google Play services.
     */
    public static final int common_google_play_services_install_text=0x7f060005;
    /** <p>Title of a dialog prompting to install Google Play services.
     */
    public static final int common_google_play_services_install_title=0x7f060006;
    /** <p>Ticker text appearing in a notification, informing the user that Google Play Services has an error.
     */
    public static final int common_google_play_services_notification_ticker=0x7f060007;
    /** <p>Default error when installing or updating Google Play services fails
     */
    public static final int common_google_play_services_unknown_issue=0x7f060008;
    /** <p>Text on a dialog prompting the user to install Google Play Services because it is unsupported.
     */
    public static final int common_google_play_services_unsupported_text=0x7f060009;
    /** <p>Text on a button dismissing a dialog prompting the user to install Google Play Services apk.
     */
    public static final int common_google_play_services_update_button=0x7f06000a;
    /** <p>Text in a dialog prompting the the user to update Google Play Services.
     */
    public static final int common_google_play_services_update_text=0x7f06000b;
    /** <p>Title of a dialog prompting the the user to update Google Play Services.
     */
    public static final int common_google_play_services_update_title=0x7f06000c;
    /** <p>Text in a dialog for the updating process
     */
    public static final int common_google_play_services_updating_text=0x7f06000d;
    /** <p>Text in a dialog to ask the user to update Google Play services, for an Android Wear user.
     */
    public static final int common_google_play_services_wear_update_text=0x7f06000e;
    /** <p>Notification text to inform the user to open Google Play Services on their phone to update the app.
         <p>%1$s: the client application's name
     */
    public static final int common_open_on_phone=0x7f06000f;
    /** <p>Default text for UI elements
     */
    public static final int common_signin_button_text=0x7f060010;
    /** <p>Default text for UI elements
     */
    public static final int common_signin_button_text_long=0x7f060011;
    /** <p>Message for a dialog to allow creating a calendar event
     */
    public static final int create_calendar_message=0x7f060012;
    /** <p>Title for a dialog to allow creating a calendar event
     */
    public static final int create_calendar_title=0x7f060013;
    public static final int debug_menu_ad_information=0x7f060014;
    public static final int debug_menu_creative_preview=0x7f060015;
    public static final int debug_menu_title=0x7f060016;
    public static final int debug_menu_troubleshooting=0x7f060017;
    public static final int decline=0x7f060018;
    public static final int error_acceder_linterna=0x7f06001c;
    public static final int error_activar_linterna=0x7f06001d;
    public static final int error_no_linterna=0x7f06001e;
    public static final int error_permiso=0x7f06001f;
    public static final int ibFlashlightContentDescription=0x7f060020;
    public static final int informacion=0x7f060021;
    public static final int mensaje=0x7f060022;
    public static final int ok=0x7f060023;
    /** <p>Preference description in debug menu describing how to store pictures to external storage
     */
    public static final int store_picture_message=0x7f060019;
    /** <p>Preference title in debug menu to store pictures to external storage
     */
    public static final int store_picture_title=0x7f06001a;
  }
  public static final class style {
    /** <p>Base application theme.
     */
    public static final int AppBaseTheme=0x7f070000;
    /** Main application theme.
      */
    public static final int AppTheme=0x7f070001;
    /** <p>In-app billing theme definition.
     */
    public static final int Theme_IAPTheme=0x7f070002;
  }
  public static final class styleable {
    /** Attributes that can be used with a AdsAttrs.
       @see #AdsAttrs_adSize
       @see #AdsAttrs_adSizes
       @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs={
      0x7f010000, 0x7f010001, 0x7f010002
    };
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#adSize}
      attribute's value can be found in the {@link #AdsAttrs} array.
*/
    public static final int AdsAttrs_adSize=0;
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#adSizes}
      attribute's value can be found in the {@link #AdsAttrs} array.
*/
    public static final int AdsAttrs_adSizes=1;
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#adUnitId}
      attribute's value can be found in the {@link #AdsAttrs} array.
*/
    public static final int AdsAttrs_adUnitId=2;
    /** Attributes that can be used with a LoadingImageView.
       @see #LoadingImageView_circleCrop
       @see #LoadingImageView_imageAspectRatio
       @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final int[] LoadingImageView={
      0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#circleCrop}
      attribute's value can be found in the {@link #LoadingImageView} array.
*/
    public static final int LoadingImageView_circleCrop=2;
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#imageAspectRatio}
      attribute's value can be found in the {@link #LoadingImageView} array.
*/
    public static final int LoadingImageView_imageAspectRatio=1;
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#imageAspectRatioAdjust}
      attribute's value can be found in the {@link #LoadingImageView} array.
*/
    public static final int LoadingImageView_imageAspectRatioAdjust=0;
    /** Attributes that can be used with a SignInButton.
       @see #SignInButton_buttonSize
       @see #SignInButton_colorScheme
       @see #SignInButton_scopeUris
     */
    public static final int[] SignInButton={
      0x7f010006, 0x7f010007, 0x7f010008
    };
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#buttonSize}
      attribute's value can be found in the {@link #SignInButton} array.
*/
    public static final int SignInButton_buttonSize=0;
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#colorScheme}
      attribute's value can be found in the {@link #SignInButton} array.
*/
    public static final int SignInButton_colorScheme=1;
    /**
      <p>This symbol is the offset where the {@link es.fenvevan.flashlightpro.R.attr#scopeUris}
      attribute's value can be found in the {@link #SignInButton} array.
*/
    public static final int SignInButton_scopeUris=2;
  }
  public static final class xml {
    public static final int app_tracker=0x7f040000;
    public static final int flashlight_widget_provider=0x7f040001;
  }
}
