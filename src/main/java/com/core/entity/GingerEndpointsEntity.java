package com.core.entity;

import java.util.ArrayList;

public class GingerEndpointsEntity {

    private ArrayList<String> urls;

    public ArrayList<String> getUrls() {
        return urls;
    }
}
