// Test data: puts a class of this name on the test classpath.
package com.galritor.agile.middleware.nacos.config;

public class JaNacosConfigService {
}
