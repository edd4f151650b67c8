/*
 * Empty implementation of InnerBookShelfContract.Model that declares no fields or methods.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.InnerBookShelfContract;

public class InnerBookShelfModel implements InnerBookShelfContract.Model {
}
