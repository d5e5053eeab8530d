package com.core.entity;

public class BasicUrlsEntity {

    private GingerEndpointsEntity gingerEndpoints;

    public GingerEndpointsEntity getGingerEndpoints() {
        return gingerEndpoints;
    }
}
