package com.tencent.rtmp.liteavsdk;

public final class R {

    public static final class id {
        public static final int fill = 2131296495;
        public static final int none = 2131296758;

        private id() {
        }
    }

    public static final class string {
        public static final int N_A = 2131755027;
        public static final int TrackType_audio = 2131755084;
        public static final int TrackType_metadata = 2131755085;
        public static final int TrackType_subtitle = 2131755086;
        public static final int TrackType_timedtext = 2131755087;
        public static final int TrackType_unknown = 2131755088;
        public static final int TrackType_video = 2131755089;
        public static final int VideoView_ar_16_9_fit_parent = 2131755090;
        public static final int VideoView_ar_4_3_fit_parent = 2131755091;
        public static final int VideoView_ar_aspect_fill_parent = 2131755092;
        public static final int VideoView_ar_aspect_fit_parent = 2131755093;
        public static final int VideoView_ar_aspect_wrap_content = 2131755094;
        public static final int VideoView_ar_match_parent = 2131755095;
        public static final int VideoView_error_button = 2131755096;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131755097;
        public static final int VideoView_error_text_unknown = 2131755098;
        public static final int VideoView_player_AndroidMediaPlayer = 2131755099;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131755100;
        public static final int VideoView_player_IjkMediaPlayer = 2131755101;
        public static final int VideoView_player_none = 2131755102;
        public static final int VideoView_render_none = 2131755103;
        public static final int VideoView_render_surface_view = 2131755104;
        public static final int VideoView_render_texture_view = 2131755105;
        public static final int a_cache = 2131755262;
        public static final int app_name = 2131755365;
        public static final int bit_rate = 2131755377;
        public static final int close = 2131755382;
        public static final int exit = 2131755435;
        public static final int fps = 2131755450;
        public static final int ijkplayer_dummy = 2131755499;
        public static final int load_cost = 2131755501;
        public static final int media_information = 2131755506;
        public static final int mi__selected_audio_track = 2131755508;
        public static final int mi__selected_subtitle_track = 2131755509;
        public static final int mi__selected_video_track = 2131755510;
        public static final int mi_bit_rate = 2131755511;
        public static final int mi_channels = 2131755512;
        public static final int mi_codec = 2131755513;
        public static final int mi_frame_rate = 2131755514;
        public static final int mi_language = 2131755515;
        public static final int mi_length = 2131755516;
        public static final int mi_media = 2131755517;
        public static final int mi_pixel_format = 2131755518;
        public static final int mi_player = 2131755519;
        public static final int mi_profile_level = 2131755520;
        public static final int mi_resolution = 2131755521;
        public static final int mi_sample_rate = 2131755522;
        public static final int mi_stream_fmt1 = 2131755523;
        public static final int mi_type = 2131755524;
        public static final int recent = 2131755546;
        public static final int sample = 2131755547;
        public static final int seek_cost = 2131755549;
        public static final int seek_load_cost = 2131755550;
        public static final int settings = 2131755552;
        public static final int show_info = 2131755556;
        public static final int tcp_speed = 2131755767;
        public static final int toggle_player = 2131755768;
        public static final int toggle_ratio = 2131755769;
        public static final int toggle_render = 2131755770;
        public static final int tracks = 2131755771;
        public static final int v_cache = 2131755812;
        public static final int vdec = 2131755813;

        private string() {
        }
    }

    private R() {
    }
}
