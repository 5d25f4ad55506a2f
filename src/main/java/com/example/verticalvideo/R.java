package com.example.verticalvideo;

public final class R {
  private R() {}
  public static final class anim {
    private anim() {}
    public static int slide_up=2130772061;
    public static int vertical_video_enter_anim=2130772070;
    public static int vertical_video_exit_anim=2130772071;
    public static int vertical_video_slide_up=2130772072;
  }
  public static final class color {
    private color() {}
    public static int primary_text=2131100902;
    public static int team_primary=2131100982;
    public static int team_secondary=2131100984;
    public static int vertical_video_gradient_end_color=2131101105;
    public static int vertical_video_gradient_start_color=2131101106;
    public static int vertical_video_primary=2131101107;
    public static int vertical_video_primary_text=2131101108;
    public static int vertical_video_secondary=2131101109;
  }
  public static final class drawable {
    private drawable() {}
    public static int arrow_up=2131230924;
    public static int carousel_item_viewed_overlay=2131231061;
    public static int headline_peek_left_arrow=2131231421;
    public static int headline_peek_right_arrow=2131231422;
    public static int icon_refresh=2131232041;
    public static int progress_horizontal=2131232662;
    public static int vertical_video_bottom_dialog_item_ripple=2131233045;
    public static int vertical_video_download_activity=2131233046;
    public static int vertical_video_gradient=2131233047;
    public static int vertical_video_menu_share=2131233048;
    public static int vertical_video_progress_background=2131233049;
    public static int vertical_video_progress_indicator_foreground=2131233050;
  }
  public static final class id {
    private id() {}
    public static int arrow=2131427663;
    public static int article_description=2131427664;
    public static int article_title=2131427666;
    public static int background=2131427766;
    public static int background_image=2131427768;
    public static int background_image_container=2131427769;
    public static int background_view=2131427774;
    public static int dialog_background=2131429346;
    public static int expand_button_text=2131429620;
    public static int expand_icon=2131429621;
    public static int fragment_page_container=2131429807;
    public static int menu_share_dialog=2131430941;
    public static int more_section=2131431018;
    public static int more_section_container=2131431019;
    public static int page_progress=2131431335;
    public static int page_title=2131431339;
    public static int pages=2131431341;
    public static int progressSpinner=2131431712;
    public static int root_layout=2131432033;
    public static int toolbar=2131433344;
    public static int toolbar_icon=2131433346;
    public static int toolbar_icon_parent=2131433347;
    public static int toolbar_title=2131433351;
    public static int vertical_video_add_to_photos=2131433466;
    public static int vertical_video_cancel=2131433467;
    public static int vertical_video_copy=2131433468;
    public static int vertical_video_share=2131433469;
    public static int videoView=2131433474;
    public static int video_view_holder=2131433510;
  }
  public static final class layout {
    private layout() {}
    public static int vertical_video_fragment=2131625531;
    public static int vertical_video_image_botom_dialog=2131625532;
    public static int vertical_video_image_page=2131625533;
    public static int vertical_video_news_page=2131625534;
    public static int vertical_video_progress_item=2131625535;
    public static int vertical_video_save_uri_activity=2131625536;
    public static int vertical_video_single_page=2131625537;
    public static int vertical_video_video_page=2131625538;
  }
  public static final class menu {
    private menu() {}
    public static int vertical_video_main_menu=2131755021;
  }
  public static final class string {
    private string() {}
    public static int acc_yinz_stories_back_button=2132083208;
    public static int acc_yinz_stories_swipe_for_more=2132083209;
    public static int app_id=2132083493;
    public static int base_url=2132083541;
    public static int kaltura_partner_id=2132084583;
    public static int kaltura_server_url=2132084584;
    public static int kaltura_ui_conf_id=2132084585;
    public static int vertical_video_activity_name=2132086770;
    public static int vertical_video_add_to_photos=2132086771;
    public static int vertical_video_copied_to_clipboard=2132086772;
    public static int vertical_video_download_story_cancel=2132086773;
    public static int vertical_video_download_story_continue=2132086774;
    public static int vertical_video_download_story_prompt=2132086775;
    public static int vertical_video_share=2132086776;
    public static int yinz_stories_swipe_default=2132086865;
  }
  public static final class style {
    private style() {}
    public static int VerticalVideo_BigText=2132149330;
    public static int VerticalVideo_BigText_base=2132149331;
    public static int VerticalVideo_BottomSheetAnimation=2132149332;
    public static int VerticalVideo_MediumText=2132149333;
    public static int VerticalVideo_MediumText_base=2132149334;
    public static int VerticalVideo_NewsTitle=2132149335;
    public static int VerticalVideo_bottomSheet=2132149336;
  }
  public static final class xml {
    private xml() {}
    public static int vertical_video_providers_paths=2132344845;
  }
}
