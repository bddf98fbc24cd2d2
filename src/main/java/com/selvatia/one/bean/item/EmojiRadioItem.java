package com.selvatia.one.bean.item;

/**
 * One row of a single-choice list: an emoji label and its description.
 */
public class EmojiRadioItem {
    public String emoji;
    public String desc;

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
