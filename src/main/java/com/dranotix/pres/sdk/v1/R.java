package com.dranotix.pres.sdk.v1;

public final class R {
    public static final class id {
        public static int action_logout = 2131427557;
        public static int ticketmaster_fragment_container = 2131432714;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_ticketmaster_launcher = 2131624015;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131755015;

        private menu() {
        }
    }

    public static final class string {
        public static int tm_ignite_action_logout = 2132086630;
        public static int tm_ignite_config_error_message = 2132086631;
        public static int tm_ignite_config_error_title = 2132086632;
        public static int tm_ignite_ok = 2132086633;
        public static int tm_ignite_prepurchase_event_id_error_message = 2132086634;
        public static int tm_ignite_prepurchase_event_id_error_title = 2132086635;

        private string() {
        }
    }

    public static final class style {
        public static int PrePurchase = 2132148727;

        private style() {
        }
    }

    private R() {
    }
}
