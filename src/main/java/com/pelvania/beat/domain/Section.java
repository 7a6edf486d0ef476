/*
 * Node of a section tree: each Section has an id, name, description, header and footer MediaInfo
 * that may be null, and a list of child Sections, so sections can nest to any depth.
 */
package com.pelvania.beat.domain;

import java.util.List;

public final class Section {
    private Long sectionId;
    private String name;
    private String description;
    private MediaInfo headerInfo;
    private MediaInfo footerInfo;
    /**
     * Null until setChildren is called, so code walking the tree may meet a null or an empty list
     * at a leaf; the list is stored and returned by reference.
     */
    private List<Section> children;

    public String getName() {
        return name;
    }

    public void setHeaderInfo(MediaInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<Section> children) {
        this.children = children;
    }

    public String getDescription() {
        return description;
    }

    public void setFooterInfo(MediaInfo footerInfo) {
        this.footerInfo = footerInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public MediaInfo getHeaderInfo() {
        return headerInfo;
    }

    public MediaInfo getFooterInfo() {
        return footerInfo;
    }

    public List<Section> getChildren() {
        return children;
    }
}
