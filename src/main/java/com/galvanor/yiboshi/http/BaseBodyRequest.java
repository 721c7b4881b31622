/*
 * Declares an empty generic base type whose parameter R is bounded by BaseBodyRequest itself.
 */
package com.galvanor.yiboshi.http;

public class BaseBodyRequest<R extends BaseBodyRequest> {
}
