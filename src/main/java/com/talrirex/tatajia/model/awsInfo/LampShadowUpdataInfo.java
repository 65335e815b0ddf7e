/*
 * Nests state, then desired, then the lamp fields, in the shape of a JSON document
 * {"state":{"desired":{...}}} whose desired part holds a working status, red, green and blue color
 * values and a user command. Each level only holds its field, so a caller builds it top down: fill
 * a DesiredBean, set it on a StateBean, then set that here.
 */
package com.talrirex.tatajia.model.awsInfo;

public class LampShadowUpdataInfo {

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {

        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        public static class DesiredBean {
            private String working_status;
            /**
             * Color values are plain ints with no range check and default to 0.
             */
            private int color_red_value;
            private int color_blue_value;
            private int color_green_value;
            private String user_command;

            /**
             * This accessor is named for the lamp but reads and writes the field working_status,
             * so that field name is what a field-based JSON mapping would see.
             */
            public String getLamp_working_status() {
                return working_status;
            }

            public void setLamp_working_status(String working_status) {
                this.working_status = working_status;
            }

            public String getUser_command() {
                return user_command;
            }

            public void setUser_command(String user_command) {
                this.user_command = user_command;
            }

            public int getColor_red_value() {
                return color_red_value;
            }

            public void setColor_red_value(int color_red_value) {
                this.color_red_value = color_red_value;
            }

            public int getColor_green_value() {
                return color_green_value;
            }

            public void setColor_green_value(int color_green_value) {
                this.color_green_value = color_green_value;
            }

            public int getColor_blue_value() {
                return color_blue_value;
            }

            public void setColor_blue_value(int color_blue_value) {
                this.color_blue_value = color_blue_value;
            }

        }
    }
}
