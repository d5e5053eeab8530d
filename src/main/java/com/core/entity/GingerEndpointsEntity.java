package com.core.entity;

import java.util.ArrayList;

public class GingerEndpointsEntity {

    private ArrayList<String> urls;

    public ArrayList<String> b() {
        return urls;
    }
}
