package com.norladex.jewelleryphotoeditor.model;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class CategoryRepository {

    /**
     * One entry per thumbnail in assets/tatoos/category/, in file name order. A name is
     * "<order>_<label>.png", so "1_earrings.png" is the category whose stickers sit in
     * assets/tatoos/earrings/. The first entry is the text tool.
     */
    public static ArrayList<CategoryItem> getCategories(Context context) {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        try {
            String[] files = context.getAssets().list("tatoos/category");
            Arrays.sort(files);
            for (String file : files) {
                categories.add(new CategoryItem(file, file.substring(file.indexOf('_') + 1, file.lastIndexOf('.'))));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return categories;
    }
}
