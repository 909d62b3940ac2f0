package com.ap.astronomy.ui;

/**
 * The splash's LeanCloud object (TestBean) as fastjson writes an AVObject: its fields are under "serverData".
 */
public class LeanBean {
    /**
     * The getters and setters let fastjson fill this private field from "serverData".
     */
    private ServerData serverData;

    public ServerData getServerData() {
        return serverData;
    }

    public void setServerData(ServerData serverData) {
        this.serverData = serverData;
    }

    /**
     * Being static and nested, fastjson can create it without a LeanBean instance.
     */
    public static class ServerData {
        /**
         * 1: open the web page at url instead of the app.
         */
        private int isshow;
        private String url;

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
