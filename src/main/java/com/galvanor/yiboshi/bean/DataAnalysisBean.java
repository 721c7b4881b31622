/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.galvanor.yiboshi.bean;

public class DataAnalysisBean {
}
