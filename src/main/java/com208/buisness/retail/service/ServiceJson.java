package com208.buisness.retail.service;

/**
 * A product row of Service; it holds the same name as a category row.
 */
public class ServiceJson extends ProductJson {
}
