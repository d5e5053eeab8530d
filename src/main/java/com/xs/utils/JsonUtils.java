package com.xs.utils;

import com.core.entity.BasicUrlsEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

    /**
     * 解析接入点配置，如 {"gingerEndpoints":{"urls":["host1","host2"]}}；格式不对时返回null
     */
    public static BasicUrlsEntity parseBasicJson(String json) {
        try {
            return new Gson().fromJson(json, BasicUrlsEntity.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
