/*
 * Pairs a category's asset file name with its label; both are set at construction and only read
 * afterwards.
 */
package com.norladex.jewelleryphotoeditor.model;

public class CategoryItem {
    private String fileName;
    private String label;

    public CategoryItem(String fileName, String label) {
        this.fileName = fileName;
        this.label = label;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLabel() {
        return label;
    }
}
