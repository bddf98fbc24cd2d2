/*
 * Serializable public-field record of an image URL with its integer width and height.
 */
package com.selvatia.repo.model.one.dto;

import java.io.Serializable;

public class PartImageDto implements Serializable {
    
    public String url;
    public int width;
    public int height;
}
