/*
 * Plain holder for a note's title, content, cover URL, link and source strings.
 */
package com.selvatia.repo.model.one.vo;

public class SaveNoteVo {
    public String title;
    public String content;
    public String coverUrl;
    public String link;
    public String source;
}
