/*
 * Holds a parsed state whose reported part carries a connected value and sock1, sock2 and sock3
 * statuses as strings. Its desired part is kept as an untyped Object, so callers must cast or
 * inspect it themselves. Every field is null until set.
 */
package com.talrirex.tatajia.model.awsInfo;

public class PBTopicInfo {

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {

        private ReportedBean reported;
        /**
         * Typed as Object, so whatever the source holds here is kept without structure, and no
         * fields are read from it.
         */
        private Object desired;

        public ReportedBean getReported() {
            return reported;
        }

        public void setReported(ReportedBean reported) {
            this.reported = reported;
        }

        public Object getDesired() {
            return desired;
        }

        public void setDesired(Object desired) {
            this.desired = desired;
        }

        public static class ReportedBean {

            /**
             * The connection state is kept as a string, not a boolean, so callers must compare
             * text.
             */
            private String connected;
            private String sock1_status;
            private String sock2_status;
            private String sock3_status;

            public void setConnected(String connected) {
                this.connected = connected;
            }

            public String getConnected() {
                return connected;
            }

            public String getSock1_status() {
                return sock1_status;
            }

            public void setSock1_status(String sock1_status) {
                this.sock1_status = sock1_status;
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
