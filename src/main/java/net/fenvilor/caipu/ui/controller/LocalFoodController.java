/*
 * Declares a controller type that has no fields or methods.
 */
package net.fenvilor.caipu.ui.controller;

public class LocalFoodController {

}
