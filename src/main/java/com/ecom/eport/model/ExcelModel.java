/*
 * Contract for a type that returns an array of field names on request.
 */
package com.ecom.eport.model;

public interface ExcelModel {
    String[] getExcelFieldList();
}
