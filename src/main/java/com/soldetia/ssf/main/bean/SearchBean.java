/*
 * Mutable filter group: a name plus a list of options, each with a display name, an id and a check
 * flag. OtherAdapter draws the groups and flips check as boxes are toggled, so this list also
 * serves as the user's selection.
 */
package com.soldetia.ssf.main.bean;

import java.util.List;

public class SearchBean {

    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        private String id;
        /**
         * Defaults to false, so a new option starts unchecked.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
