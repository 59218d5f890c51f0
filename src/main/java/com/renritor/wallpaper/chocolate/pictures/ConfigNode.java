package com.renritor.wallpaper.chocolate.pictures;

// The remote config node. Field names are the node's keys: the config version and the config.
public class ConfigNode {
    public long plastic;
    public AppConfig kazaa;
}
