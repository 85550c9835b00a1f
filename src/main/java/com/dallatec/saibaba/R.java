package com.dallatec.saibaba;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int arti_anim=0x7f020000;
        public static final int arti_plate0=0x7f020001;
        public static final int arti_plate1=0x7f020002;
        public static final int arti_plate2=0x7f020003;
        public static final int arti_plate3=0x7f020004;
        public static final int arti_plate4=0x7f020005;
        public static final int bell=0x7f020006;
        public static final int bell_img0=0x7f020007;
        public static final int bell_img1=0x7f020008;
        public static final int bell_img2=0x7f020009;
        public static final int cart_dance=0x7f02000a;
        public static final int flash0=0x7f02000b;
        public static final int flow1=0x7f02000c;
        public static final int flow2=0x7f02000d;
        public static final int flower_coll=0x7f02000e;
        public static final int left=0x7f02000f;
        public static final int play=0x7f020010;
        public static final int player_icon=0x7f020011;
        public static final int right=0x7f020012;
        public static final int rose=0x7f020013;
        public static final int sai_icon=0x7f020014;
        public static final int splash_sai=0x7f020015;
        public static final int stop_song=0x7f020016;
        public static final int temple_frame0=0x7f020017;
        public static final int temple_frame1=0x7f020018;
        public static final int temple_frame2=0x7f020019;
        public static final int temple_frame3=0x7f02001a;
        public static final int temple_frame4=0x7f02001b;
        public static final int temple_frame5=0x7f02001c;
    }
    public static final class id {
        public static final int action_settings=0x7f09000f;
        public static final int imageView1=0x7f09000e;
        public static final int imageView4=0x7f090009;
        public static final int image_flow=0x7f090007;
        public static final int image_left=0x7f09000b;
        public static final int image_right=0x7f09000d;
        public static final int image_stop=0x7f09000c;
        public static final int imagebell=0x7f090005;
        public static final int imageflow1=0x7f090002;
        public static final int imageflow2=0x7f090003;
        public static final int imageflow3=0x7f090004;
        public static final int imageplate=0x7f090001;
        public static final int imageplate1=0x7f090008;
        public static final int relative_lay=0x7f090000;
        public static final int textView1=0x7f090006;
        public static final int text_song=0x7f09000a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int splash=0x7f080001;
    }
    public static final class raw {
        public static final int bell=0x7f040000;
        public static final int ring1=0x7f040001;
        public static final int ring2=0x7f040002;
        public static final int ring3=0x7f040003;
        public static final int ring4=0x7f040004;
        public static final int ring6=0x7f040005;
        public static final int saimantra=0x7f040006;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
