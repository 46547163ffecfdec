package com.example.appinventiv.myapplication.samsunghealth.model;

import java.util.List;

/** The list a read hands to its ResultListener. */
public class ListWrapper<T> {
    private final List<T> collection;

    public ListWrapper(List<T> collection) {
        this.collection = collection;
    }

    public List<T> getCollection() {
        return collection;
    }
}
