/*
 * Checks the first JaMapContextLink that ServiceLoader finds. A routerKey header inherited into an
 * ASKContextEntity comes back as the only transmitted header, and inheriting from empty headers
 * clears the key, so nothing is transmitted.
 */
package com.drarenor.athena.framework.core.context.link;

import com.drarenor.athena.framework.core.context.ASKContextEntity;
import com.galritor.agile.framework.core.context.JaMapContextLink;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import static org.junit.jupiter.api.Assertions.*;

class DwRouteKeyContextLinkTest {

    /**
     * iterator().next() throws NoSuchElementException if no link is registered. The raw loaded
     * type needs the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    final JaMapContextLink<ASKContextEntity> link = ServiceLoader.load(JaMapContextLink.class).iterator().next();

    @Test
    void routerKeyGoesThroughContext() {
        ASKContextEntity context = new ASKContextEntity();
        Map<String, String> headers = new HashMap<>();
        headers.put("routerKey", "r-7");
        link.inherit(headers, context);
        // Clearing the headers before transmit shows that routerKey=r-7 is written from the
        // context, not left over from the input.
        headers.clear();
        link.transmit(context, headers);
        assertEquals("{routerKey=r-7}", headers.toString());
        // a missing header gives null, and nothing is transmitted for it
        headers.clear();
        link.inherit(headers, context);
        assertNull(context.getRouterKey());
        link.transmit(context, headers);
        assertTrue(headers.isEmpty());
    }
}
