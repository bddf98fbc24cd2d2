/*
 * Public-field record of a sound: name, URL, id, and integer status, sort and vip values.
 */
package com.selvatia.repo.model.one.dto;

public class SoundDto {

    public String name;
    public String url;
    public int id;
    public int status;
    public int sort;
    public int vip;
}
