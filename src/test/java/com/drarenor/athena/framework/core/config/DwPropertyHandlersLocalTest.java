/*
 * Runs every env and post handler with deploy_cloud Local and VERSION 1.2. It checks the local
 * fallbacks: the image env comes from athena.ops.local.nacos, VERSION gains a "-local" suffix, the
 * Nacos listener is off and load balancing is on.
 */
package com.drarenor.athena.framework.core.config;

import com.galritor.agile.framework.core.config.JaEnvProperty;
import com.galritor.agile.framework.core.config.JaProperty;
import org.junit.jupiter.api.Test;
import org.junitpioneer.jupiter.SetEnvironmentVariable;

import static org.junit.jupiter.api.Assertions.*;

@SetEnvironmentVariable(key = "deploy_cloud", value = "Local")
@SetEnvironmentVariable(key = "VERSION", value = "1.2")
class DwPropertyHandlersLocalTest {

    @Test
    void localFallsBackAndBalancesLoad() {
        // The handlers read this property while they run, so it must be put before addAndCover.
        JaProperty.put("athena.ops.local.nacos", "aws-test");
        DwPropertyHandlersTest.addAndCover();
        assertEquals("aws-test", JaEnvProperty.getEntity().getImageEnv());
        assertEquals("1.2-local", JaEnvProperty.getEntity().getImageVersion());
        assertEquals(false, JaProperty.getPropertyMap().get("ja.nacos.useListener"));
        assertEquals(true, JaProperty.getPropertyMap().get("dwloadBalanceEnable"));
    }
}
