package com.lorvono.ttwg.bean.common;

import com.lorvono.ttwg.bean.response.BaseResponse;

public class BatchDeleteResponse extends BaseResponse {
}
