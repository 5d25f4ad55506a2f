package com.ixsafen.blazesdk
