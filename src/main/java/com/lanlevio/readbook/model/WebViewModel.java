package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.WebViewContract;

/**
 * 功能描述:网页Model
 */
public class WebViewModel extends BaseModel implements WebViewContract.Model {
}
