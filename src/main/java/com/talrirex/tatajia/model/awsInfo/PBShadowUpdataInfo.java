/*
 * Uses the same state then desired nesting as the lamp holder, here with sock1, sock2 and sock3
 * status strings that are null until set.
 */
package com.talrirex.tatajia.model.awsInfo;

public class PBShadowUpdataInfo {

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

            /**
             * The sock1 accessors read and write this field, so the first status is stored under
             * the name working_status while the other two use their own names.
             */
            private String working_status;
            private String sock2_status;
            private String sock3_status;

            public String getSock1_status() {
                return working_status;
            }

            public void setSock1_status(String sock1_status) {
                this.working_status = sock1_status;
            }

            public String getSock2_status() {
                return sock2_status;
            }

            public void setSock2_status(String sock2_status) {
                this.sock2_status = sock2_status;
            }

            public String getSock3_status() {
                return sock3_status;
            }

            public void setSock3_status(String sock3_status) {
                this.sock3_status = sock3_status;
            }
        }
    }
}
