package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Form response row that mobile upserts.
 */
@Serializable
data class FormResponseUpsertRow(
  val id: String,
  val formId: String,
  val formVersion: Int,
  val respondentId: String,
  val isComplete: Boolean,
  val source: String,
  val organizationid: String,
  val startedAt: String,
  val submittedAt: String,
)
