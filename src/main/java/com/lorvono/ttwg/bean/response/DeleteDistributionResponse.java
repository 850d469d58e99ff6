/*
 * Response for deleting a distribution, with no fields beyond those inherited from BaseResponse.
 */
package com.lorvono.ttwg.bean.response;

public class DeleteDistributionResponse extends BaseResponse {
}
