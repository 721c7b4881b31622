/*
 * Contact row for an index-sorted list. The constructor derives a one-letter key from the name,
 * and compareTo orders contacts by that key, then by full name. The selection flag and search
 * score travel with each contact but do not affect ordering.
 */
package com.galvanor.yiboshi.bean;

import com.galvanor.yiboshi.utils.PinyinHelper;

public class ContactBean implements Comparable<ContactBean> {
    private String name;
    private String phone;
    /**
     * Computed once in the constructor; setName leaves it unchanged.
     */
    private String firstLetter; // 首字母
    private boolean isSelected; // 是否被选中
    private float similarity; // 搜索匹配度

    public ContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
        this.firstLetter = getPinYinFirstLetter(name);
        this.isSelected = false;
        this.similarity = 0f;
    }

    /**
     * 将名字转为拼音的首字母
     */
    private String getPinYinFirstLetter(String name) {
        // Returns "#" for a null or empty name, and for a first character that is neither a CJK
        // ideograph in 0x4E00–0x9FA5 nor an ASCII letter. For example, "9Lin" gives "#" and
        // "alice" gives "A".
        if (name == null || name.isEmpty()) return "#";

        char firstChar = name.charAt(0);

        if (firstChar >= 0x4e00 && firstChar <= 0x9fa5) {
            String pinyin = PinyinHelper.getPinyin(name);

            if (pinyin != null && !pinyin.isEmpty()) {
                // 获取第一个字符并转为大写
                char firstPinyinChar = pinyin.toUpperCase().charAt(0);
                if (firstPinyinChar >= 'A' && firstPinyinChar <= 'Z') {
                    return String.valueOf(firstPinyinChar);
                }
            }
        } else if ((firstChar >= 'A' && firstChar <= 'Z') ||
                (firstChar >= 'a' && firstChar <= 'z')) {
            return String.valueOf(firstChar).toUpperCase();
        }
        return "#";
    }

    @Override
    public int compareTo(ContactBean other) {
        // 首先按首字母排序
        int letterCompare = this.firstLetter.compareTo(other.firstLetter);
        if (letterCompare != 0) {
            return letterCompare;
        }
        // 然后按姓名排序
        return this.name.compareTo(other.name);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getFirstLetter() { return firstLetter; }
    public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public float getSimilarity() { return similarity; }
    public void setSimilarity(float similarity) { this.similarity = similarity; }
}
