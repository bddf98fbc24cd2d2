/*
 * Public-field record of a posted resource with an id, an integer type, a name, a cover and a
 * remark.
 */
package com.selvatia.repo.model.one.dto;

public class ResourcePostDto {

    public int id;
    public int type;
    public String name;
    public String cover;
    public String remark;
    public int s;

    public int p;
}
