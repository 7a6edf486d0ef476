/*
 * Data holder for a label with a name, a color string and an int weight; no range or format is
 * checked on any of them.
 */
package com.pelvania.beat.domain;

/**
 * 标签
 */
public final class Tag {
    private String name;
    private String color;
    private int weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
