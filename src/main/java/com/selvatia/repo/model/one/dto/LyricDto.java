/*
 * One lyric line: its text and a long start time, fixed together by the only constructor.
 */
package com.selvatia.repo.model.one.dto;

public class LyricDto {
    
    public long startTime;
    public String text;

    public LyricDto(long startTime, String text) {
        this.startTime = startTime;
        this.text = text;
    }
}
