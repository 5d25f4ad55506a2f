package com.ixsafen.blazesdk;

public final class R {
   private R() {}

   public static final class anim {
      public static int blaze_anim_click = 2130771981;
      public static int blaze_anim_fade_in = 2130771982;
      public static int blaze_anim_fade_out = 2130771983;
      public static int blaze_anim_ima_fade_in = 2130771984;
      public static int blaze_anim_ima_fade_out = 2130771985;

      private anim() {}
   }

   public static final class array {
      public static int blaze_exo_controls_playback_speeds = 2130903040;

      private array() {}
   }

   public static final class attr {
      public static int blaze_ad_marker_color = 2130968728;
      public static int blaze_ad_marker_width = 2130968729;
      public static int blaze_animation_enabled = 2130968730;
      public static int blaze_artwork_display_mode = 2130968731;
      public static int blaze_auto_show = 2130968732;
      public static int blaze_backgroundTint = 2130968733;
      public static int blaze_bar_gravity = 2130968734;
      public static int blaze_bar_height = 2130968735;
      public static int blaze_buffered_color = 2130968736;
      public static int blaze_controller_layout_id = 2130968737;
      public static int blaze_default_artwork = 2130968738;
      public static int blaze_drawableEnd = 2130968739;
      public static int blaze_drawablePadding = 2130968740;
      public static int blaze_drawableStart = 2130968741;
      public static int blaze_hide_during_ads = 2130968742;
      public static int blaze_hide_on_touch = 2130968743;
      public static int blaze_keep_content_on_player_reset = 2130968744;
      public static int blaze_played_ad_marker_color = 2130968745;
      public static int blaze_played_color = 2130968746;
      public static int blaze_player_layout_id = 2130968747;
      public static int blaze_repeat_toggle_modes = 2130968748;
      public static int blaze_resize_mode = 2130968749;
      public static int blaze_scrubber_color = 2130968750;
      public static int blaze_scrubber_disabled_size = 2130968751;
      public static int blaze_scrubber_dragged_size = 2130968752;
      public static int blaze_scrubber_drawable = 2130968753;
      public static int blaze_scrubber_enabled_size = 2130968754;
      public static int blaze_shade_bottom = 2130968755;
      public static int blaze_shade_left = 2130968756;
      public static int blaze_shade_right = 2130968757;
      public static int blaze_shade_size_bottom = 2130968758;
      public static int blaze_shade_size_left = 2130968759;
      public static int blaze_shade_size_right = 2130968760;
      public static int blaze_shade_size_top = 2130968761;
      public static int blaze_shade_top = 2130968762;
      public static int blaze_shimmer_auto_start = 2130968763;
      public static int blaze_shimmer_base_alpha = 2130968764;
      public static int blaze_shimmer_base_color = 2130968765;
      public static int blaze_shimmer_clip_to_children = 2130968766;
      public static int blaze_shimmer_colored = 2130968767;
      public static int blaze_shimmer_direction = 2130968768;
      public static int blaze_shimmer_dropoff = 2130968769;
      public static int blaze_shimmer_duration = 2130968770;
      public static int blaze_shimmer_fixed_height = 2130968771;
      public static int blaze_shimmer_fixed_width = 2130968772;
      public static int blaze_shimmer_height_ratio = 2130968773;
      public static int blaze_shimmer_highlight_alpha = 2130968774;
      public static int blaze_shimmer_highlight_color = 2130968775;
      public static int blaze_shimmer_intensity = 2130968776;
      public static int blaze_shimmer_repeat_count = 2130968777;
      public static int blaze_shimmer_repeat_delay = 2130968778;
      public static int blaze_shimmer_repeat_mode = 2130968779;
      public static int blaze_shimmer_shape = 2130968780;
      public static int blaze_shimmer_start_delay = 2130968781;
      public static int blaze_shimmer_tilt = 2130968782;
      public static int blaze_shimmer_width_ratio = 2130968783;
      public static int blaze_show_buffering = 2130968784;
      public static int blaze_show_fastforward_button = 2130968785;
      public static int blaze_show_next_button = 2130968786;
      public static int blaze_show_previous_button = 2130968787;
      public static int blaze_show_rewind_button = 2130968788;
      public static int blaze_show_shuffle_button = 2130968789;
      public static int blaze_show_subtitle_button = 2130968790;
      public static int blaze_show_timeout = 2130968791;
      public static int blaze_show_vr_button = 2130968792;
      public static int blaze_shutter_background_color = 2130968793;
      public static int blaze_surface_type = 2130968794;
      public static int blaze_text = 2130968795;
      public static int blaze_textColor = 2130968796;
      public static int blaze_textSize = 2130968797;
      public static int blaze_textStyle = 2130968798;
      public static int blaze_time_bar_min_update_interval = 2130968799;
      public static int blaze_touch_target_height = 2130968800;
      public static int blaze_unplayed_color = 2130968801;
      public static int blaze_use_artwork = 2130968802;
      public static int blaze_use_controller = 2130968803;

      private attr() {}
   }

   public static final class color {
      public static int blaze_Accent = 2131099721;
      public static int blaze_DarkPrimary = 2131099722;
      public static int blaze_DarkSecondary = 2131099723;
      public static int blaze_DarkTertiary = 2131099724;
      public static int blaze_LightPrimary = 2131099725;
      public static int blaze_LightSecondary = 2131099726;
      public static int blaze_LiveChip = 2131099727;
      public static int blaze_black = 2131099728;
      public static int blaze_chipLiveBackground = 2131099729;
      public static int blaze_chipLiveReadBackground = 2131099730;
      public static int blaze_chipLiveReadText = 2131099731;
      public static int blaze_chipLiveTextColor = 2131099732;
      public static int blaze_chipNewBackground = 2131099733;
      public static int blaze_chipNewTextColor = 2131099734;
      public static int blaze_chipReadBackground = 2131099735;
      public static int blaze_chipReadText = 2131099736;
      public static int blaze_exo_black_opacity_60 = 2131099737;
      public static int blaze_exo_black_opacity_70 = 2131099738;
      public static int blaze_exo_bottom_bar_background = 2131099739;
      public static int blaze_exo_edit_mode_background_color = 2131099740;
      public static int blaze_exo_error_message_background_color = 2131099741;
      public static int blaze_exo_styled_error_message_background = 2131099742;
      public static int blaze_exo_white = 2131099743;
      public static int blaze_exo_white_opacity_70 = 2131099744;
      public static int blaze_first_time_slide_background_color = 2131099745;
      public static int blaze_first_time_slide_cta_button_color = 2131099746;
      public static int blaze_first_time_slide_cta_button_text_color = 2131099747;
      public static int blaze_first_time_slide_description_color = 2131099748;
      public static int blaze_first_time_slide_header_color = 2131099749;
      public static int blaze_first_time_slide_main_title_color = 2131099750;
      public static int blaze_first_time_slide_sub_title_color = 2131099751;
      public static int blaze_gray = 2131099752;
      public static int blaze_liveReadIndicator = 2131099753;
      public static int blaze_liveUnreadIndicator = 2131099754;
      public static int blaze_moments_cta_text_color = 2131099755;
      public static int blaze_moments_live_chip_color = 2131099756;
      public static int blaze_readIndicator = 2131099757;
      public static int blaze_skeleton_background = 2131099758;
      public static int blaze_skeleton_shimmer = 2131099759;
      public static int blaze_time_bar_buffered_color = 2131099760;
      public static int blaze_time_bar_unplayed_color = 2131099761;
      public static int blaze_transparent = 2131099762;
      public static int blaze_unreadIndicator = 2131099763;
      public static int blaze_white = 2131099764;
      public static int progress_max_active = 2131100907;
      public static int progress_primary = 2131100908;
      public static int progress_secondary = 2131100909;

      private color() {}
   }

   public static final class dimen {
      public static int blaze_chip_common_horizontal_padding = 2131165282;
      public static int blaze_chip_common_vertical_padding = 2131165283;
      public static int blaze_common_extra_extra_large_margin = 2131165284;
      public static int blaze_common_extra_extra_large_padding = 2131165285;
      public static int blaze_common_extra_extra_large_text_size = 2131165286;
      public static int blaze_common_extra_extra_small_margin = 2131165287;
      public static int blaze_common_extra_extra_small_padding = 2131165288;
      public static int blaze_common_extra_large_margin = 2131165289;
      public static int blaze_common_extra_large_padding = 2131165290;
      public static int blaze_common_extra_large_text_size = 2131165291;
      public static int blaze_common_extra_small_margin = 2131165292;
      public static int blaze_common_extra_small_padding = 2131165293;
      public static int blaze_common_extra_small_text_size = 2131165294;
      public static int blaze_common_large_margin = 2131165295;
      public static int blaze_common_large_padding = 2131165296;
      public static int blaze_common_large_text_size = 2131165297;
      public static int blaze_common_medium_margin = 2131165298;
      public static int blaze_common_medium_padding = 2131165299;
      public static int blaze_common_medium_text_size = 2131165300;
      public static int blaze_common_small_margin = 2131165301;
      public static int blaze_common_small_padding = 2131165302;
      public static int blaze_common_small_text_size = 2131165303;
      public static int blaze_common_thumbnail_height = 2131165304;
      public static int blaze_common_thumbnail_width = 2131165305;
      public static int blaze_cta_default_height = 2131165306;
      public static int blaze_exo_error_message_height = 2131165307;
      public static int blaze_exo_error_message_margin_bottom = 2131165308;
      public static int blaze_exo_error_message_text_padding_horizontal = 2131165309;
      public static int blaze_exo_error_message_text_padding_vertical = 2131165310;
      public static int blaze_exo_error_message_text_size = 2131165311;
      public static int blaze_exo_icon_horizontal_margin = 2131165312;
      public static int blaze_exo_icon_padding = 2131165313;
      public static int blaze_exo_icon_padding_bottom = 2131165314;
      public static int blaze_exo_icon_size = 2131165315;
      public static int blaze_exo_icon_text_size = 2131165316;
      public static int blaze_exo_media_button_height = 2131165317;
      public static int blaze_exo_media_button_width = 2131165318;
      public static int blaze_exo_setting_width = 2131165319;
      public static int blaze_exo_settings_height = 2131165320;
      public static int blaze_exo_settings_icon_size = 2131165321;
      public static int blaze_exo_settings_main_text_size = 2131165322;
      public static int blaze_exo_settings_offset = 2131165323;
      public static int blaze_exo_settings_sub_text_size = 2131165324;
      public static int blaze_exo_settings_text_height = 2131165325;
      public static int blaze_exo_small_icon_height = 2131165326;
      public static int blaze_exo_small_icon_horizontal_margin = 2131165327;
      public static int blaze_exo_small_icon_padding_horizontal = 2131165328;
      public static int blaze_exo_small_icon_padding_vertical = 2131165329;
      public static int blaze_exo_small_icon_width = 2131165330;
      public static int blaze_exo_styled_bottom_bar_height = 2131165331;
      public static int blaze_exo_styled_bottom_bar_margin_top = 2131165332;
      public static int blaze_exo_styled_bottom_bar_time_padding = 2131165333;
      public static int blaze_exo_styled_controls_padding = 2131165334;
      public static int blaze_exo_styled_minimal_controls_margin_bottom = 2131165335;
      public static int blaze_exo_styled_progress_bar_height = 2131165336;
      public static int blaze_exo_styled_progress_dragged_thumb_size = 2131165337;
      public static int blaze_exo_styled_progress_enabled_thumb_size = 2131165338;
      public static int blaze_exo_styled_progress_layout_height = 2131165339;
      public static int blaze_exo_styled_progress_margin_bottom = 2131165340;
      public static int blaze_exo_styled_progress_touch_target_height = 2131165341;
      public static int blaze_expandable_and_scrollable_text_view_fading_edge_length = 2131165342;
      public static int blaze_expandable_and_scrollable_text_view_padding_end = 2131165343;
      public static int blaze_margin_footer_top_component_to_gradient = 2131165344;
      public static int blaze_moments_bottom_components_bottom_margin = 2131165345;
      public static int blaze_moments_cta_fit_top_margin_extra = 2131165346;
      public static int blaze_moments_cta_top_margin = 2131165347;
      public static int blaze_moments_progress_top_margin = 2131165348;
      public static int blaze_play_pause_start_side_length = 2131165349;
      public static int blaze_story_button_bottom_margin = 2131165350;
      public static int blaze_story_mute_button_top_margin = 2131165351;
      public static int blaze_story_progressbar_corner_radius = 2131165352;
      public static int blaze_story_progressbar_height = 2131165353;
      public static int blaze_time_bar_height = 2131165354;

      private dimen() {}
   }

   public static final class drawable {
      public static int blaze_drawable_background_cta = 2131230955;
      public static int blaze_drawable_circle_border = 2131230956;
      public static int blaze_drawable_ic_close = 2131230957;
      public static int blaze_drawable_ic_like_selected = 2131230958;
      public static int blaze_drawable_ic_like_unselected = 2131230959;
      public static int blaze_drawable_ic_moments_next = 2131230960;
      public static int blaze_drawable_ic_moments_pause_tap = 2131230961;
      public static int blaze_drawable_ic_moments_prev = 2131230962;
      public static int blaze_drawable_ic_share = 2131230963;
      public static int blaze_drawable_ic_sound_off = 2131230964;
      public static int blaze_drawable_ic_sound_on = 2131230965;
      public static int blaze_drawable_ic_story_backward_tap = 2131230966;
      public static int blaze_drawable_ic_story_forward_tap = 2131230967;
      public static int blaze_drawable_ic_story_pause_hold = 2131230968;
      public static int blaze_drawable_ic_story_transitions = 2131230969;
      public static int blaze_drawable_moments_player_play_icon = 2131230970;
      public static int blaze_drawable_moments_share = 2131230971;
      public static int blaze_drawable_selector_like = 2131230972;
      public static int blaze_drawable_selector_sound = 2131230973;
      public static int blaze_drawable_skeleton = 2131230974;
      public static int blaze_drawable_video_frame = 2131230975;
      public static int blaze_drawable_view_rounded_corners_all = 2131230976;

      private drawable() {}
   }

   public static final class id {
      public static int ad_banner_view_container = 2131427584;
      public static int always = 2131427642;
      public static int blaze_OverlayCover = 2131427814;
      public static int blaze_bottom_to_top = 2131427815;
      public static int blaze_exo_ad_overlay = 2131427816;
      public static int blaze_exo_artwork = 2131427817;
      public static int blaze_exo_audio_track = 2131427818;
      public static int blaze_exo_basic_controls = 2131427819;
      public static int blaze_exo_bottom_bar = 2131427820;
      public static int blaze_exo_buffering = 2131427821;
      public static int blaze_exo_center_controls = 2131427822;
      public static int blaze_exo_content_frame = 2131427823;
      public static int blaze_exo_controller = 2131427824;
      public static int blaze_exo_controller_placeholder = 2131427825;
      public static int blaze_exo_controls_background = 2131427826;
      public static int blaze_exo_duration = 2131427827;
      public static int blaze_exo_error_message = 2131427828;
      public static int blaze_exo_extra_controls = 2131427829;
      public static int blaze_exo_extra_controls_scroll_view = 2131427830;
      public static int blaze_exo_ffwd = 2131427831;
      public static int blaze_exo_ffwd_with_amount = 2131427832;
      public static int blaze_exo_fullscreen = 2131427833;
      public static int blaze_exo_minimal_controls = 2131427834;
      public static int blaze_exo_minimal_fullscreen = 2131427835;
      public static int blaze_exo_next = 2131427836;
      public static int blaze_exo_overflow_hide = 2131427837;
      public static int blaze_exo_overflow_show = 2131427838;
      public static int blaze_exo_overlay = 2131427839;
      public static int blaze_exo_pause = 2131427840;
      public static int blaze_exo_play = 2131427841;
      public static int blaze_exo_play_pause = 2131427842;
      public static int blaze_exo_playback_speed = 2131427843;
      public static int blaze_exo_position = 2131427844;
      public static int blaze_exo_prev = 2131427845;
      public static int blaze_exo_progress = 2131427846;
      public static int blaze_exo_progress_placeholder = 2131427847;
      public static int blaze_exo_repeat_toggle = 2131427848;
      public static int blaze_exo_rew = 2131427849;
      public static int blaze_exo_rew_with_amount = 2131427850;
      public static int blaze_exo_settings = 2131427851;
      public static int blaze_exo_shuffle = 2131427852;
      public static int blaze_exo_shutter = 2131427853;
      public static int blaze_exo_subtitle = 2131427854;
      public static int blaze_exo_subtitles = 2131427855;
      public static int blaze_exo_time = 2131427856;
      public static int blaze_exo_vr = 2131427857;
      public static int blaze_extraSpaceBelowMomentHeaderBarrier = 2131427858;
      public static int blaze_extraSpaceBelowStoryHeaderBarrier = 2131427859;
      public static int blaze_firstTimeSlideCtaButton = 2131427860;
      public static int blaze_firstTimeSlideDescription = 2131427861;
      public static int blaze_firstTimeSlideHeader = 2131427862;
      public static int blaze_firstTimeSlideIcon = 2131427863;
      public static int blaze_firstTimeSlideItemsRV = 2131427864;
      public static int blaze_firstTimeSlideMainTitle = 2131427865;
      public static int blaze_firstTimeSlideSubTitle = 2131427866;
      public static int blaze_firstTimeSlide_item_rootContainer = 2131427867;
      public static int blaze_fragment_container = 2131427868;
      public static int blaze_fragment_container_first_time_slide = 2131427869;
      public static int blaze_fragment_moments_rootContainer = 2131427870;
      public static int blaze_fragment_stories_root = 2131427871;
      public static int blaze_heading_text_space_top_for_barrier = 2131427872;
      public static int blaze_icons_space_top_for_barrier = 2131427873;
      public static int blaze_ima_player_view = 2131427874;
      public static int blaze_interactionContainer = 2131427875;
      public static int blaze_interaction_horizontal_guideline = 2131427876;
      public static int blaze_interaction_vertical_guideline = 2131427877;
      public static int blaze_left_to_right = 2131427878;
      public static int blaze_linear = 2131427879;
      public static int blaze_linear_progressbar = 2131427880;
      public static int blaze_momentFooterBarrier = 2131427881;
      public static int blaze_momentFooterGradient = 2131427882;
      public static int blaze_momentFragmentSafeAreaBottom = 2131427883;
      public static int blaze_momentFragmentSafeAreaTop = 2131427884;
      public static int blaze_momentHeaderBarrier = 2131427885;
      public static int blaze_momentHeaderGradient = 2131427886;
      public static int blaze_momentHolderSafeAreaBottom = 2131427887;
      public static int blaze_momentHolderSafeAreaTop = 2131427888;
      public static int blaze_momentsBlockUserInteraction = 2131427889;
      public static int blaze_momentsBodyTextView = 2131427890;
      public static int blaze_momentsBodyTextViewShadingContainer = 2131427891;
      public static int blaze_momentsChip = 2131427892;
      public static int blaze_momentsCloseButton = 2131427893;
      public static int blaze_momentsCollectionTitle = 2131427894;
      public static int blaze_momentsCta = 2131427895;
      public static int blaze_momentsFirstTimeSlide = 2131427896;
      public static int blaze_momentsHeadingTextView = 2131427897;
      public static int blaze_momentsIconsContainer = 2131427898;
      public static int blaze_momentsLikeButton = 2131427899;
      public static int blaze_momentsLikesCount = 2131427900;
      public static int blaze_momentsPlayPause = 2131427901;
      public static int blaze_momentsProgressbar = 2131427902;
      public static int blaze_momentsSeekBar = 2131427903;
      public static int blaze_momentsShareButton = 2131427904;
      public static int blaze_momentsSoundButton = 2131427905;
      public static int blaze_momentsViewPager = 2131427906;
      public static int blaze_playerContainer = 2131427907;
      public static int blaze_playerView = 2131427908;
      public static int blaze_player_container = 2131427909;
      public static int blaze_player_container_mockup = 2131427910;
      public static int blaze_previewImage = 2131427911;
      public static int blaze_preview_image = 2131427912;
      public static int blaze_progressBar = 2131427913;
      public static int blaze_progressbarRoot = 2131427914;
      public static int blaze_radial = 2131427915;
      public static int blaze_right_to_left = 2131427916;
      public static int blaze_skeleton_GridRoot = 2131427917;
      public static int blaze_skeleton_RowRoot = 2131427918;
      public static int blaze_skeleton_border = 2131427919;
      public static int blaze_skeleton_container = 2131427920;
      public static int blaze_skeleton_image_container = 2131427921;
      public static int blaze_skeleton_title = 2131427922;
      public static int blaze_skeleton_widgetGridCustomView = 2131427923;
      public static int blaze_skeleton_widgetRowCustomView = 2131427924;
      public static int blaze_skeleton_widget_image = 2131427925;
      public static int blaze_storiesActivityRoot = 2131427926;
      public static int blaze_storiesBlockUserInteraction = 2131427927;
      public static int blaze_storiesClicksAreaGuideline = 2131427928;
      public static int blaze_storiesFirstTimeSlide = 2131427929;
      public static int blaze_storiesProgressbar = 2131427930;
      public static int blaze_storiesViewPager = 2131427931;
      public static int blaze_stories_fragmentContainer = 2131427932;
      public static int blaze_storyClose = 2131427933;
      public static int blaze_storyCta = 2131427934;
      public static int blaze_storyHeader = 2131427935;
      public static int blaze_storyHeaderBarrier = 2131427936;
      public static int blaze_storyHeaderGradient = 2131427937;
      public static int blaze_storyLiveChip = 2131427938;
      public static int blaze_storyMultipleProgress = 2131427939;
      public static int blaze_storyMute = 2131427940;
      public static int blaze_storyNextArea = 2131427941;
      public static int blaze_storyPrevArea = 2131427942;
      public static int blaze_storyShare = 2131427943;
      public static int blaze_storyThumbnail = 2131427944;
      public static int blaze_storyTitle = 2131427945;
      public static int blaze_storyTitleAndChipContainer = 2131427946;
      public static int blaze_story_item_rootContainer = 2131427947;
      public static int blaze_top_to_bottom = 2131427948;
      public static int blaze_viewPagerCoordinatorLayoutContainer = 2131427949;
      public static int blaze_widgetCustomView_grid = 2131427950;
      public static int blaze_widgetCustomView_row = 2131427951;
      public static int blaze_widgetGrid_itemRoot = 2131427952;
      public static int blaze_widgetRow_itemRoot = 2131427953;
      public static int blaze_widget_item_badge_border = 2131427954;
      public static int blaze_widget_item_badge_container = 2131427955;
      public static int blaze_widget_item_badge_image = 2131427956;
      public static int blaze_widget_item_badge_text = 2131427957;
      public static int blaze_widget_item_border = 2131427958;
      public static int blaze_widget_item_image_container = 2131427959;
      public static int blaze_widget_item_indicator_container = 2131427960;
      public static int blaze_widget_item_indicator_image = 2131427961;
      public static int blaze_widget_item_indicator_text = 2131427962;
      public static int blaze_widget_item_title = 2131427963;
      public static int blaze_widget_item_widgetGradient = 2131427964;
      public static int blaze_widget_item_widgetImage = 2131427965;
      public static int blaze_widget_root_item_container = 2131427966;
      public static int blaze_widgetsGridListRV = 2131427967;
      public static int blaze_widgetsRowListRV = 2131427968;
      public static int bold = 2131427971;
      public static int bottom = 2131427975;
      public static int center = 2131429071;
      public static int fill = 2131429689;
      public static int fit = 2131429745;
      public static int fixed_height = 2131429752;
      public static int fixed_width = 2131429753;
      public static int italic = 2131430414;
      public static int never = 2131431163;
      public static int none = 2131431240;
      public static int normal = 2131431241;
      public static int off = 2131431266;
      public static int restart = 2131431883;
      public static int reverse = 2131431957;
      public static int spherical_gl_surface_view = 2131432360;
      public static int surface_view = 2131432564;
      public static int texture_view = 2131432701;
      public static int video_decoder_gl_surface_view = 2131433480;
      public static int when_playing = 2131433597;
      public static int zoom = 2131433715;

      private id() {}
   }

   public static final class integer {
      public static int blaze_exo_media_button_opacity_percentage_disabled = 2131492868;
      public static int blaze_exo_media_button_opacity_percentage_enabled = 2131492869;

      private integer() {}
   }

   public static final class layout {
      public static int blaze_layout_activity_ima_presenter = 2131624062;
      public static int blaze_layout_activity_moments = 2131624063;
      public static int blaze_layout_activity_stories = 2131624064;
      public static int blaze_layout_custom_single_progressbar = 2131624065;
      public static int blaze_layout_fragment_first_time_slide = 2131624066;
      public static int blaze_layout_fragment_stories = 2131624067;
      public static int blaze_layout_item_first_time_slide = 2131624068;
      public static int blaze_layout_item_moment = 2131624069;
      public static int blaze_layout_item_story = 2131624070;
      public static int blaze_layout_item_widget_grid = 2131624071;
      public static int blaze_layout_item_widget_row = 2131624072;
      public static int blaze_layout_moments = 2131624073;
      public static int blaze_layout_player_view = 2131624074;
      public static int blaze_layout_progress_bar = 2131624075;
      public static int blaze_layout_skeleton = 2131624076;
      public static int blaze_layout_skeleton_grid_item = 2131624077;
      public static int blaze_layout_skeleton_row_item = 2131624078;
      public static int blaze_layout_widget = 2131624079;
      public static int blaze_layout_widget_grid_list = 2131624080;
      public static int blaze_layout_widget_row_list = 2131624081;

      private layout() {}
   }

   public static final class plurals {
      public static int blaze_exo_controls_fastforward_by_amount_description = 2131951619;
      public static int blaze_exo_controls_rewind_by_amount_description = 2131951620;

      private plurals() {}
   }

   public static final class string {
      public static int blaze_exo_controls_cc_disabled_description = 2132083549;
      public static int blaze_exo_controls_cc_enabled_description = 2132083550;
      public static int blaze_exo_controls_custom_playback_speed = 2132083551;
      public static int blaze_exo_controls_fastforward_description = 2132083552;
      public static int blaze_exo_controls_fullscreen_enter_description = 2132083553;
      public static int blaze_exo_controls_fullscreen_exit_description = 2132083554;
      public static int blaze_exo_controls_hide = 2132083555;
      public static int blaze_exo_controls_next_description = 2132083556;
      public static int blaze_exo_controls_overflow_hide_description = 2132083557;
      public static int blaze_exo_controls_overflow_show_description = 2132083558;
      public static int blaze_exo_controls_pause_description = 2132083559;
      public static int blaze_exo_controls_play_description = 2132083560;
      public static int blaze_exo_controls_playback_speed = 2132083561;
      public static int blaze_exo_controls_previous_description = 2132083562;
      public static int blaze_exo_controls_repeat_all_description = 2132083563;
      public static int blaze_exo_controls_repeat_off_description = 2132083564;
      public static int blaze_exo_controls_repeat_one_description = 2132083565;
      public static int blaze_exo_controls_rewind_description = 2132083566;
      public static int blaze_exo_controls_seek_bar_description = 2132083567;
      public static int blaze_exo_controls_settings_description = 2132083568;
      public static int blaze_exo_controls_show = 2132083569;
      public static int blaze_exo_controls_shuffle_off_description = 2132083570;
      public static int blaze_exo_controls_shuffle_on_description = 2132083571;
      public static int blaze_exo_controls_stop_description = 2132083572;
      public static int blaze_exo_controls_time_placeholder = 2132083573;
      public static int blaze_exo_controls_vr_description = 2132083574;
      public static int blaze_exo_item_list = 2132083575;
      public static int blaze_exo_track_bitrate = 2132083576;
      public static int blaze_exo_track_mono = 2132083577;
      public static int blaze_exo_track_resolution = 2132083578;
      public static int blaze_exo_track_role_alternate = 2132083579;
      public static int blaze_exo_track_role_closed_captions = 2132083580;
      public static int blaze_exo_track_role_commentary = 2132083581;
      public static int blaze_exo_track_role_supplementary = 2132083582;
      public static int blaze_exo_track_selection_auto = 2132083583;
      public static int blaze_exo_track_selection_none = 2132083584;
      public static int blaze_exo_track_selection_title_audio = 2132083585;
      public static int blaze_exo_track_selection_title_text = 2132083586;
      public static int blaze_exo_track_selection_title_video = 2132083587;
      public static int blaze_exo_track_stereo = 2132083588;
      public static int blaze_exo_track_surround = 2132083589;
      public static int blaze_exo_track_surround_5_point_1 = 2132083590;
      public static int blaze_exo_track_surround_7_point_1 = 2132083591;
      public static int blaze_exo_track_unknown = 2132083592;

      private string() {}
   }

   public static final class style {
      public static int blaze_BlazeActivityTheme = 2132149818;
      public static int blaze_ExoMediaButton = 2132149819;
      public static int blaze_ExoMediaButton_FastForward = 2132149820;
      public static int blaze_ExoMediaButton_Next = 2132149821;
      public static int blaze_ExoMediaButton_Pause = 2132149822;
      public static int blaze_ExoMediaButton_Play = 2132149823;
      public static int blaze_ExoMediaButton_Previous = 2132149824;
      public static int blaze_ExoMediaButton_Rewind = 2132149825;
      public static int blaze_ExoMediaButton_VR = 2132149826;
      public static int blaze_ExoStyledControls = 2132149827;
      public static int blaze_ExoStyledControls_Button = 2132149828;
      public static int blaze_ExoStyledControls_Button_Bottom = 2132149829;
      public static int blaze_ExoStyledControls_Button_Bottom_AudioTrack = 2132149830;
      public static int blaze_ExoStyledControls_Button_Bottom_CC = 2132149831;
      public static int blaze_ExoStyledControls_Button_Bottom_FullScreen = 2132149832;
      public static int blaze_ExoStyledControls_Button_Bottom_OverflowHide = 2132149833;
      public static int blaze_ExoStyledControls_Button_Bottom_OverflowShow = 2132149834;
      public static int blaze_ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132149835;
      public static int blaze_ExoStyledControls_Button_Bottom_RepeatToggle = 2132149836;
      public static int blaze_ExoStyledControls_Button_Bottom_Settings = 2132149837;
      public static int blaze_ExoStyledControls_Button_Bottom_Shuffle = 2132149838;
      public static int blaze_ExoStyledControls_Button_Bottom_VR = 2132149839;
      public static int blaze_ExoStyledControls_Button_Center = 2132149840;
      public static int blaze_ExoStyledControls_Button_Center_FfwdWithAmount = 2132149841;
      public static int blaze_ExoStyledControls_Button_Center_Next = 2132149842;
      public static int blaze_ExoStyledControls_Button_Center_PlayPause = 2132149843;
      public static int blaze_ExoStyledControls_Button_Center_Previous = 2132149844;
      public static int blaze_ExoStyledControls_Button_Center_RewWithAmount = 2132149845;
      public static int blaze_ExoStyledControls_TimeBar = 2132149846;
      public static int blaze_ExoStyledControls_TimeText = 2132149847;
      public static int blaze_ExoStyledControls_TimeText_Duration = 2132149848;
      public static int blaze_ExoStyledControls_TimeText_Position = 2132149849;
      public static int blaze_ExoStyledControls_TimeText_Separator = 2132149850;
      public static int blaze_PlayerCTAFont = 2132149851;
      public static int blaze_PlayerStoryNameFont = 2132149852;
      public static int blaze_PlayerTimeStampFont = 2132149853;
      public static int blaze_widgetChipFont = 2132149854;
      public static int blaze_widgetStoryNameCircularTileFont = 2132149855;
      public static int blaze_widgetStoryNameRectangularTileFont = 2132149856;

      private style() {}
   }

   public static final class styleable {
      public static int[] blaze_AspectRatioFrameLayout;

      // aapt resource value: 0
      public static int blaze_AspectRatioFrameLayout_blaze_resize_mode;

      public static int[] blaze_DefaultTimeBar;

      // aapt resource value: 0
      public static int blaze_DefaultTimeBar_blaze_ad_marker_color;

      // aapt resource value: 1
      public static int blaze_DefaultTimeBar_blaze_ad_marker_width = 1;

      // aapt resource value: 2
      public static int blaze_DefaultTimeBar_blaze_bar_gravity = 2;

      // aapt resource value: 3
      public static int blaze_DefaultTimeBar_blaze_bar_height = 3;

      // aapt resource value: 4
      public static int blaze_DefaultTimeBar_blaze_buffered_color = 4;

      // aapt resource value: 5
      public static int blaze_DefaultTimeBar_blaze_played_ad_marker_color = 5;

      // aapt resource value: 6
      public static int blaze_DefaultTimeBar_blaze_played_color = 6;

      // aapt resource value: 7
      public static int blaze_DefaultTimeBar_blaze_scrubber_color = 7;

      // aapt resource value: 8
      public static int blaze_DefaultTimeBar_blaze_scrubber_disabled_size = 8;

      // aapt resource value: 9
      public static int blaze_DefaultTimeBar_blaze_scrubber_dragged_size = 9;

      // aapt resource value: 10
      public static int blaze_DefaultTimeBar_blaze_scrubber_drawable = 10;

      // aapt resource value: 11
      public static int blaze_DefaultTimeBar_blaze_scrubber_enabled_size = 11;

      // aapt resource value: 12
      public static int blaze_DefaultTimeBar_blaze_touch_target_height = 12;

      // aapt resource value: 13
      public static int blaze_DefaultTimeBar_blaze_unplayed_color = 13;

      public static int[] blaze_LegacyPlayerControlView;

      // aapt resource value: 0
      public static int blaze_LegacyPlayerControlView_blaze_ad_marker_color;

      // aapt resource value: 1
      public static int blaze_LegacyPlayerControlView_blaze_ad_marker_width = 1;

      // aapt resource value: 2
      public static int blaze_LegacyPlayerControlView_blaze_bar_gravity = 2;

      // aapt resource value: 3
      public static int blaze_LegacyPlayerControlView_blaze_bar_height = 3;

      // aapt resource value: 4
      public static int blaze_LegacyPlayerControlView_blaze_buffered_color = 4;

      // aapt resource value: 5
      public static int blaze_LegacyPlayerControlView_blaze_controller_layout_id = 5;

      // aapt resource value: 6
      public static int blaze_LegacyPlayerControlView_blaze_played_ad_marker_color = 6;

      // aapt resource value: 7
      public static int blaze_LegacyPlayerControlView_blaze_played_color = 7;

      // aapt resource value: 8
      public static int blaze_LegacyPlayerControlView_blaze_repeat_toggle_modes = 8;

      // aapt resource value: 9
      public static int blaze_LegacyPlayerControlView_blaze_scrubber_color = 9;

      // aapt resource value: 10
      public static int blaze_LegacyPlayerControlView_blaze_scrubber_disabled_size = 10;

      // aapt resource value: 11
      public static int blaze_LegacyPlayerControlView_blaze_scrubber_dragged_size = 11;

      // aapt resource value: 12
      public static int blaze_LegacyPlayerControlView_blaze_scrubber_drawable = 12;

      // aapt resource value: 13
      public static int blaze_LegacyPlayerControlView_blaze_scrubber_enabled_size = 13;

      // aapt resource value: 14
      public static int blaze_LegacyPlayerControlView_blaze_show_fastforward_button = 14;

      // aapt resource value: 15
      public static int blaze_LegacyPlayerControlView_blaze_show_next_button = 15;

      // aapt resource value: 16
      public static int blaze_LegacyPlayerControlView_blaze_show_previous_button = 16;

      // aapt resource value: 17
      public static int blaze_LegacyPlayerControlView_blaze_show_rewind_button = 17;

      // aapt resource value: 18
      public static int blaze_LegacyPlayerControlView_blaze_show_shuffle_button = 18;

      // aapt resource value: 19
      public static int blaze_LegacyPlayerControlView_blaze_show_timeout = 19;

      // aapt resource value: 20
      public static int blaze_LegacyPlayerControlView_blaze_time_bar_min_update_interval = 20;

      // aapt resource value: 21
      public static int blaze_LegacyPlayerControlView_blaze_touch_target_height = 21;

      // aapt resource value: 22
      public static int blaze_LegacyPlayerControlView_blaze_unplayed_color = 22;

      public static int[] blaze_PlayerControlView;

      // aapt resource value: 0
      public static int blaze_PlayerControlView_blaze_ad_marker_color;

      // aapt resource value: 1
      public static int blaze_PlayerControlView_blaze_ad_marker_width = 1;

      // aapt resource value: 2
      public static int blaze_PlayerControlView_blaze_animation_enabled = 2;

      // aapt resource value: 3
      public static int blaze_PlayerControlView_blaze_bar_gravity = 3;

      // aapt resource value: 4
      public static int blaze_PlayerControlView_blaze_bar_height = 4;

      // aapt resource value: 5
      public static int blaze_PlayerControlView_blaze_buffered_color = 5;

      // aapt resource value: 6
      public static int blaze_PlayerControlView_blaze_controller_layout_id = 6;

      // aapt resource value: 7
      public static int blaze_PlayerControlView_blaze_played_ad_marker_color = 7;

      // aapt resource value: 8
      public static int blaze_PlayerControlView_blaze_played_color = 8;

      // aapt resource value: 9
      public static int blaze_PlayerControlView_blaze_repeat_toggle_modes = 9;

      // aapt resource value: 10
      public static int blaze_PlayerControlView_blaze_scrubber_color = 10;

      // aapt resource value: 11
      public static int blaze_PlayerControlView_blaze_scrubber_disabled_size = 11;

      // aapt resource value: 12
      public static int blaze_PlayerControlView_blaze_scrubber_dragged_size = 12;

      // aapt resource value: 13
      public static int blaze_PlayerControlView_blaze_scrubber_drawable = 13;

      // aapt resource value: 14
      public static int blaze_PlayerControlView_blaze_scrubber_enabled_size = 14;

      // aapt resource value: 15
      public static int blaze_PlayerControlView_blaze_show_fastforward_button = 15;

      // aapt resource value: 16
      public static int blaze_PlayerControlView_blaze_show_next_button = 16;

      // aapt resource value: 17
      public static int blaze_PlayerControlView_blaze_show_previous_button = 17;

      // aapt resource value: 18
      public static int blaze_PlayerControlView_blaze_show_rewind_button = 18;

      // aapt resource value: 19
      public static int blaze_PlayerControlView_blaze_show_shuffle_button = 19;

      // aapt resource value: 20
      public static int blaze_PlayerControlView_blaze_show_subtitle_button = 20;

      // aapt resource value: 21
      public static int blaze_PlayerControlView_blaze_show_timeout = 21;

      // aapt resource value: 22
      public static int blaze_PlayerControlView_blaze_show_vr_button = 22;

      // aapt resource value: 23
      public static int blaze_PlayerControlView_blaze_time_bar_min_update_interval = 23;

      // aapt resource value: 24
      public static int blaze_PlayerControlView_blaze_touch_target_height = 24;

      // aapt resource value: 25
      public static int blaze_PlayerControlView_blaze_unplayed_color = 25;

      public static int[] blaze_PlayerView;

      // aapt resource value: 0
      public static int blaze_PlayerView_blaze_ad_marker_color;

      // aapt resource value: 1
      public static int blaze_PlayerView_blaze_ad_marker_width = 1;

      // aapt resource value: 2
      public static int blaze_PlayerView_blaze_animation_enabled = 2;

      // aapt resource value: 3
      public static int blaze_PlayerView_blaze_artwork_display_mode = 3;

      // aapt resource value: 4
      public static int blaze_PlayerView_blaze_auto_show = 4;

      // aapt resource value: 5
      public static int blaze_PlayerView_blaze_bar_gravity = 5;

      // aapt resource value: 6
      public static int blaze_PlayerView_blaze_bar_height = 6;

      // aapt resource value: 7
      public static int blaze_PlayerView_blaze_buffered_color = 7;

      // aapt resource value: 8
      public static int blaze_PlayerView_blaze_controller_layout_id = 8;

      // aapt resource value: 9
      public static int blaze_PlayerView_blaze_default_artwork = 9;

      // aapt resource value: 10
      public static int blaze_PlayerView_blaze_hide_during_ads = 10;

      // aapt resource value: 11
      public static int blaze_PlayerView_blaze_hide_on_touch = 11;

      // aapt resource value: 12
      public static int blaze_PlayerView_blaze_keep_content_on_player_reset = 12;

      // aapt resource value: 13
      public static int blaze_PlayerView_blaze_played_ad_marker_color = 13;

      // aapt resource value: 14
      public static int blaze_PlayerView_blaze_played_color = 14;

      // aapt resource value: 15
      public static int blaze_PlayerView_blaze_player_layout_id = 15;

      // aapt resource value: 16
      public static int blaze_PlayerView_blaze_repeat_toggle_modes = 16;

      // aapt resource value: 17
      public static int blaze_PlayerView_blaze_resize_mode = 17;

      // aapt resource value: 18
      public static int blaze_PlayerView_blaze_scrubber_color = 18;

      // aapt resource value: 19
      public static int blaze_PlayerView_blaze_scrubber_disabled_size = 19;

      // aapt resource value: 20
      public static int blaze_PlayerView_blaze_scrubber_dragged_size = 20;

      // aapt resource value: 21
      public static int blaze_PlayerView_blaze_scrubber_drawable = 21;

      // aapt resource value: 22
      public static int blaze_PlayerView_blaze_scrubber_enabled_size = 22;

      // aapt resource value: 23
      public static int blaze_PlayerView_blaze_show_buffering = 23;

      // aapt resource value: 24
      public static int blaze_PlayerView_blaze_show_shuffle_button = 24;

      // aapt resource value: 25
      public static int blaze_PlayerView_blaze_show_subtitle_button = 25;

      // aapt resource value: 26
      public static int blaze_PlayerView_blaze_show_timeout = 26;

      // aapt resource value: 27
      public static int blaze_PlayerView_blaze_show_vr_button = 27;

      // aapt resource value: 28
      public static int blaze_PlayerView_blaze_shutter_background_color = 28;

      // aapt resource value: 29
      public static int blaze_PlayerView_blaze_surface_type = 29;

      // aapt resource value: 30
      public static int blaze_PlayerView_blaze_time_bar_min_update_interval = 30;

      // aapt resource value: 31
      public static int blaze_PlayerView_blaze_touch_target_height = 31;

      // aapt resource value: 32
      public static int blaze_PlayerView_blaze_unplayed_color = 32;

      // aapt resource value: 33
      public static int blaze_PlayerView_blaze_use_artwork = 33;

      // aapt resource value: 34
      public static int blaze_PlayerView_blaze_use_controller = 34;

      public static int[] blaze_ShadingEdgeLayout;

      // aapt resource value: 0
      public static int blaze_ShadingEdgeLayout_blaze_shade_bottom;

      // aapt resource value: 1
      public static int blaze_ShadingEdgeLayout_blaze_shade_left = 1;

      // aapt resource value: 2
      public static int blaze_ShadingEdgeLayout_blaze_shade_right = 2;

      // aapt resource value: 3
      public static int blaze_ShadingEdgeLayout_blaze_shade_size_bottom = 3;

      // aapt resource value: 4
      public static int blaze_ShadingEdgeLayout_blaze_shade_size_left = 4;

      // aapt resource value: 5
      public static int blaze_ShadingEdgeLayout_blaze_shade_size_right = 5;

      // aapt resource value: 6
      public static int blaze_ShadingEdgeLayout_blaze_shade_size_top = 6;

      // aapt resource value: 7
      public static int blaze_ShadingEdgeLayout_blaze_shade_top = 7;

      public static int[] blaze_SkeletonFrameLayout;

      // aapt resource value: 0
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_auto_start;

      // aapt resource value: 1
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_base_alpha = 1;

      // aapt resource value: 2
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_base_color = 2;

      // aapt resource value: 3
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_clip_to_children = 3;

      // aapt resource value: 4
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_colored = 4;

      // aapt resource value: 5
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_direction = 5;

      // aapt resource value: 6
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_dropoff = 6;

      // aapt resource value: 7
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_duration = 7;

      // aapt resource value: 8
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_fixed_height = 8;

      // aapt resource value: 9
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_fixed_width = 9;

      // aapt resource value: 10
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_height_ratio = 10;

      // aapt resource value: 11
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_highlight_alpha = 11;

      // aapt resource value: 12
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_highlight_color = 12;

      // aapt resource value: 13
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_intensity = 13;

      // aapt resource value: 14
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_repeat_count = 14;

      // aapt resource value: 15
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_repeat_delay = 15;

      // aapt resource value: 16
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_repeat_mode = 16;

      // aapt resource value: 17
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_shape = 17;

      // aapt resource value: 18
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_start_delay = 18;

      // aapt resource value: 19
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_tilt = 19;

      // aapt resource value: 20
      public static int blaze_SkeletonFrameLayout_blaze_shimmer_width_ratio = 20;

      public static int[] blaze_textAlignedIconButton;

      // aapt resource value: 0
      public static int blaze_textAlignedIconButton_blaze_drawableEnd;

      // aapt resource value: 1
      public static int blaze_textAlignedIconButton_blaze_drawablePadding = 1;

      // aapt resource value: 2
      public static int blaze_textAlignedIconButton_blaze_drawableStart = 2;

      // aapt resource value: 3
      public static int blaze_textAlignedIconButton_blaze_text = 3;

      // aapt resource value: 4
      public static int blaze_textAlignedIconButton_blaze_textColor = 4;

      // aapt resource value: 5
      public static int blaze_textAlignedIconButton_blaze_textSize = 5;

      // aapt resource value: 6
      public static int blaze_textAlignedIconButton_blaze_textStyle = 6;

      static {
         blaze_AspectRatioFrameLayout = new int[]{2130968749};
         blaze_DefaultTimeBar = new int[]{2130968728, 2130968729, 2130968734, 2130968735, 2130968736, 2130968745, 2130968746, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968800, 2130968801};
         blaze_LegacyPlayerControlView = new int[]{2130968728, 2130968729, 2130968734, 2130968735, 2130968736, 2130968737, 2130968745, 2130968746, 2130968748, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968791, 2130968799, 2130968800, 2130968801};
         blaze_PlayerControlView = new int[]{2130968728, 2130968729, 2130968730, 2130968734, 2130968735, 2130968736, 2130968737, 2130968745, 2130968746, 2130968748, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968799, 2130968800, 2130968801};
         blaze_PlayerView = new int[]{2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968784, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
         blaze_ShadingEdgeLayout = new int[]{2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762};
         blaze_SkeletonFrameLayout = new int[]{2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783};
         blaze_textAlignedIconButton = new int[]{2130968739, 2130968740, 2130968741, 2130968795, 2130968796, 2130968797, 2130968798};
      }

      private styleable() {}
   }

   public static final class xml {
      public static int backup_rules = 2132344833;

      private xml() {}
   }
}
