/*
 * Serializable public-field record of a part. It holds a name, data, a cover with its width and
 * height, and the uploader's nickname and avatar.
 */
package com.selvatia.repo.model.one.dto;

import java.io.Serializable;

public class PartDto implements Serializable {

    public int id;
    public String name;
    public String data;
    public String cover;
    public int width;
    public int height;
    public int h;

    public int p;
    public String nickName;
    public String avatar;
}
