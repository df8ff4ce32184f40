/*
 * Checks that DwNacosUtil finds the Nacos config service class, which JaNacosConfigService
 * supplies on the test classpath.
 */
package com.drarenor.athena.framework.core.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class DwNacosUtilTest {

    @Test
    void findsNacosConfigServiceOnClasspath() {
        assertTrue(DwNacosUtil.isExistsJaNacosConfigService());
    }
}
