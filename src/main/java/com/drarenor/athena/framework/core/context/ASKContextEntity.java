/*
 * Lombok-generated holder for three per-request string values: archive route key, JSON view key
 * and router key. Each value is paired with a public constant naming the header it comes from.
 */
package com.drarenor.athena.framework.core.context;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ASKContextEntity {

    /**
     * header归档路由主键
     */
    public static final String HeaderArchiveRouteKey = "archive-route-key";
    /**
     * 归档路由主键
     */
    private String archiveRouteKey;

    /**
     * header原始header key
     */
    public static final String HeaderJsonViewKey = "digi-json-view";
    /**
     * 控制前端格式
     */
    private String jsonViewKey;

    /**
     * header路由主键
     */
    public static final String HeaderRouterKey = "routerKey";
    /**
     * 路由主键
     * routerKey
     */
    private String routerKey;


}
