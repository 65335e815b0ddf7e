/*
 * Nests state, then desired, then a single working status string, following the same layout as the
 * other desired-state holders in this package; the status is null until set.
 */
package com.talrirex.tatajia.model.awsInfo;

public class TemperShadowUpdataInfo {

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
             * Stored as a string with no check of its value.
             */
            private String working_status;

            public String getWorking_status() {
                return working_status;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }
        }
    }
}
