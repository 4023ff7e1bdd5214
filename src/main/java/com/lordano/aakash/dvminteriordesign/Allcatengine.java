/*
 * Read-only item data; the empty constructor lets a mapper that fills fields by name create
 * instances.
 */
package com.lordano.aakash.dvminteriordesign;

/**
 * One catalogue item as Firestore stores it: the fields "name" and "photourl".
 */
public class Allcatengine {
    private String name;
    private String photourl;

    public Allcatengine() {
    }

    public String getName() {
        return name;
    }

    public String getPhotourl() {
        return photourl;
    }
}
