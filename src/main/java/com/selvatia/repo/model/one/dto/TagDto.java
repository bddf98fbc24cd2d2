/*
 * Pair of a tag id and a tag name, built only through the two-argument constructor.
 */
package com.selvatia.repo.model.one.dto;

public class TagDto {

    public int id;
    public String name;

    public TagDto(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
