// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// How a route is travelled.
package com.bytedane.aweme.map.api.data;

public enum RoutePlan {
    RouteWalking, RouteDrive, RouteTransit
}
