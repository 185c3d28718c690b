/*
 * Declares SocketService, a public class with no fields or methods.
 */
package com.ecom.eport.service;

public class SocketService {

}
