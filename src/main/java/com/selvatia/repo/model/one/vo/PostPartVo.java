/*
 * Public-field request for posting a part. It carries a type, name, data, a cover with its width
 * and height, and a tags string.
 */
package com.selvatia.repo.model.one.vo;

public class PostPartVo {
    
    public int type;
    public String name;
    public String data;
    public String cover;
    public int width;
    public int height;
    public int p;
    public String tags;
}
