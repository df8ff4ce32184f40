/*
 * Copies the router key between a header-style map and ASKContextEntity: inherit reads the
 * routerKey entry into the entity, and transmit writes the entity's value back through the
 * interface's transmit helper.
 */
package com.drarenor.athena.framework.core.context.link;

import com.drarenor.athena.framework.core.context.ASKContextEntity;
import com.galritor.agile.framework.core.context.JaMapContextLink;

import java.util.Map;

public class DwRouteKeyContextLink implements JaMapContextLink<ASKContextEntity> {

    @Override
    public void inherit(Map<String, String> source, ASKContextEntity target) {
        target.setRouterKey(source.get(ASKContextEntity.HeaderRouterKey));
    }

    @Override
    public void transmit(ASKContextEntity source, Map<String, String> target) {
        transmit(target, ASKContextEntity.HeaderRouterKey, source.getRouterKey());
    }
}
