package it.dortelio.unmondocheconta;

public final class R {

  private R() {}

  public static final class bool {
    public static final int portrait_only = 2130968578;

    private bool() {}
  }

  public static final class color {
    public static final int colorAccent = 2131034153;
    public static final int colorPrimary = 2131034154;
    public static final int colorPrimaryDark = 2131034155;
    public static final int gray_1 = 2131034164;
    public static final int red1 = 2131034189;
    public static final int yellow1 = 2131034204;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 2131165271;
    public static final int shape_circle_full = 2131165284;
    public static final int shape_total_circle = 2131165285;

    private drawable() {}
  }

  public static final class font {
    public static final int custom_futura_medium_bt = 2131230720;
    public static final int futura_medium_bt = 2131230721;

    private font() {}
  }

  public static final class id {
    public static final int cl_footer = 2131296360;
    public static final int cl_headler = 2131296361;
    public static final int cl_progress = 2131296362;
    public static final int cl_slider = 2131296363;
    public static final int framalayout = 2131296407;
    public static final int ib_btnback = 2131296420;
    public static final int iv_arrow = 2131296434;
    public static final int iv_bgItem = 2131296435;
    public static final int iv_btnmenu = 2131296436;
    public static final int iv_fullscreen = 2131296437;
    public static final int iv_iconItem = 2131296438;
    public static final int iv_itemhidemenu = 2131296439;
    public static final int iv_logo = 2131296440;
    public static final int ll_item = 2131296451;
    public static final int lv_hidemenu = 2131296452;
    public static final int menuView = 2131296455;
    public static final int recycleView = 2131296489;
    public static final int rel_anno = 2131296490;
    public static final int rel_hidemenu = 2131296491;
    public static final int rel_imageBg = 2131296492;
    public static final int rel_scollChild = 2131296493;
    public static final int text = 2131296558;
    public static final int textView = 2131296562;
    public static final int tv_anno = 2131296573;
    public static final int tv_anno_hidemenu = 2131296574;
    public static final int tv_cambianno_hidemenu = 2131296575;
    public static final int tv_itemhidemenu = 2131296576;
    public static final int tv_title = 2131296577;
    public static final int tv_titleItem = 2131296578;
    public static final int webview = 2131296591;

    private id() {}
  }

  public static final class layout {
    public static final int fullscreen_activity = 2131492893;
    public static final int hidemenu = 2131492894;
    public static final int item_hidemenu = 2131492895;
    public static final int item_primaryhome = 2131492896;
    public static final int item_secondary_home = 2131492897;
    public static final int primaryhome = 2131492904;
    public static final int secondaryhome = 2131492905;
    public static final int splashscreen = 2131492909;
    public static final int webview = 2131492911;
    public static final int webview_fullscreen = 2131492912;

    private layout() {}
  }

  public static final class mipmap {
    public static final int arrow = 2131558400;
    public static final int backico = 2131558401;
    public static final int fullscreen = 2131558402;
    public static final int ic_launcher = 2131558403;
    public static final int ic_launcher_foreground = 2131558404;
    public static final int ic_launcher_round = 2131558405;
    public static final int logobig = 2131558406;
    public static final int logolattes = 2131558407;
    public static final int logosmall = 2131558408;
    public static final int nav = 2131558409;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131623964;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2131689477;

    private style() {}
  }
}
